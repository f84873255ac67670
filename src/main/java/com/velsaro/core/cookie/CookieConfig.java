/*
 * Registers a web server customizer that runs before the embedded server starts. For Tomcat
 * servlet factories it adds a context customizer that swaps in Tomcat's legacy cookie processor
 * when BeanConfig enables it. For any configurable factory it fixes the listening port and
 * publishes it as the server.port system property.
 */
package com.velsaro.core.cookie;

import com.velsaro.core.config.BeanConfig;

import org.apache.catalina.Context;
import org.apache.tomcat.util.http.LegacyCookieProcessor;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.embedded.tomcat.TomcatContextCustomizer;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;
import org.springframework.boot.web.server.ConfigurableWebServerFactory;
import org.springframework.boot.web.server.WebServerFactory;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;
import org.springframework.util.SocketUtils;

@Configuration("core.cookieConfig")
public class CookieConfig {

    /**
     * Zero is the default when server.port is absent and means a free port is picked in customize.
     */
    @Value("${server.port:0}")
    private int serverPort;

    /**
     * DependsOn makes SpringContextHolder and CoreProperties exist before BeanConfig's static
     * initializer runs, on its first access inside the Tomcat context customizer.
     */
    @Bean("core.cookieProcessorCustomizer")
    @DependsOn({"springContextHolder","coreProperties"})
    public WebServerFactoryCustomizer cookieProcessorCustomizer(){

        return new WebServerFactoryCustomizer() {
            @Override
            public void customize(WebServerFactory factory) {
                if(factory instanceof TomcatServletWebServerFactory){
                    ((TomcatServletWebServerFactory)factory).addContextCustomizers(new TomcatContextCustomizer() {
                        @Override
                        public void customize(Context context) {
                            if(BeanConfig.getBeanConfig().isLegacyCookieProcessor()){
                                context.setCookieProcessor(new LegacyCookieProcessor());
                            }
                        }
                    });
                }
                if(factory instanceof ConfigurableWebServerFactory){
                    // no port configured: pick a free one and publish it as server.port
                    if(serverPort == 0){ serverPort = SocketUtils.findAvailableTcpPort(1,65534);}
                    ((ConfigurableWebServerFactory)factory).setPort(serverPort);
                    // Other code reading server.port from system properties then sees the real
                    // port, for example a picked 51234, instead of 0. Because the field is
                    // overwritten, a later customize call reuses that port.
                    System.getProperties().put("server.port",serverPort);
                }
            }
        };
    }
}
