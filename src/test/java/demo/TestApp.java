package demo;

import java.io.IOException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

/**
 * An app outside com.velsaro.core that only adds the starter; core.package-name picks its settings.
 */
@RestController
@SpringBootApplication
public class TestApp {

    @GetMapping("/users/{id}")
    public String user(@PathVariable String id) {
        return id;
    }

    @GetMapping("/hello world")
    public String hello() {
        return "hello";
    }

    // only the legacy cookie processor accepts a domain with a leading dot
    @GetMapping("/cookie")
    public void cookie(HttpServletResponse response) {
        Cookie cookie = new Cookie("a", "b");
        cookie.setDomain(".example.com");
        response.addCookie(cookie);
    }

    @GetMapping("/boom")
    public void boom() {
        throw new IllegalStateException("boom");
    }

    @GetMapping("/status/{code}")
    public void status(@PathVariable int code, HttpServletResponse response) throws IOException {
        response.sendError(code);
    }
}
