/*
 * Maps six HTTP statuses to static HTML pages under /luuesweb/ on the embedded server. Spring Boot
 * calls registerErrorPages on ErrorPageRegistrar beans while preparing the web server factory, so
 * these pages serve responses with those codes.
 */
package com.velsaro.core.core.errorPage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.web.server.ErrorPage;
import org.springframework.boot.web.server.ErrorPageRegistrar;
import org.springframework.boot.web.server.ErrorPageRegistry;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpStatus;

@Configuration("core.errorPageConfiguration")
public class ErrorPageConfiguration implements ErrorPageRegistrar {

    private static final Logger log = LoggerFactory.getLogger("c.l.c.c.e.ErrorPageConfiguration");


    @Override
    public void registerErrorPages(ErrorPageRegistry registry) {
        ErrorPage error100Page = new ErrorPage(HttpStatus.CONTINUE, "/luuesweb/100.html");
        ErrorPage error400Page = new ErrorPage(HttpStatus.BAD_REQUEST, "/luuesweb/400.html");
        ErrorPage error401Page = new ErrorPage(HttpStatus.UNAUTHORIZED, "/luuesweb/401.html");
        ErrorPage error403Page = new ErrorPage(HttpStatus.FORBIDDEN, "/luuesweb/403.html");
        ErrorPage error404Page = new ErrorPage(HttpStatus.NOT_FOUND, "/luuesweb/404.html");
        ErrorPage error500Page = new ErrorPage(HttpStatus.INTERNAL_SERVER_ERROR, "/luuesweb/500.html");
        registry.addErrorPages(error100Page,error400Page,error401Page,error403Page,error404Page,error500Page);
        // The logged prefix and code list are fixed text, not read from the pages above, so adding
        // or changing a page also means editing this message.
        log.info("error page is : {}:{}", "/corejars/", "100|400|401|403|404|500");
    }
}
