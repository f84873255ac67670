/*
 * Runs TestApp on a random port with core.package-name=demo.custom, so the scan finds only this
 * test's Settings, where every option is flipped from its default. Each test then checks one
 * effect of those values. TestApp is found because Spring Boot searches upward from demo.custom
 * for the configuration class.
 */
package demo.custom;

import static org.assertj.core.api.Assertions.assertThat;

import com.velsaro.core.annotation.EnableCoreBean;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT, properties = "core.package-name=demo.custom")
@ExtendWith(OutputCaptureExtension.class)
class CustomTest {

    /**
     * The class exists only to carry the annotation for the package scan.
     */
    @EnableCoreBean(legacyCookieProcessor = false, startSuccessfulLog = true, pathVariableUrlDecode = false,
            pathVariableUseSuffixPatternMatch = false, pathVariableUseTrailingSlashMatch = false)
    static class Settings {
    }

    @LocalServerPort
    private int port;

    @Autowired
    private TestRestTemplate restTemplate;

    @Test
    void theOneAnnotatedClassGivesItsValues(CapturedOutput output) {
        // The whole JSON string must match exactly, including the order of the attributes, as it
        // appears in the startup output.
        assertThat(output).contains("@EnableCoreBean is : {\"legacyCookieProcessor\":false,\"startSuccessfulLog\":true,"
                + "\"pathVariableUrlDecode\":false,\"pathVariableUseSuffixPatternMatch\":false,\"pathVariableUseTrailingSlashMatch\":false}");
    }

    @Test
    void optionsOffKeepTheSuffixAndRefuseTrailingSlashAndEncodedPath() {
        // With suffix matching off, "/users/5.json" binds id to the whole "5.json" instead of "5".
        assertThat(restTemplate.getForObject("/users/5.json", String.class)).isEqualTo("5.json");
        // With trailing-slash matching off, "/users/5/" no longer maps to "/users/{id}".
        assertThat(restTemplate.getForEntity("/users/5/", String.class).getStatusCodeValue()).isEqualTo(404);
        // The client sends the space as %20, and with URL decoding off that path doesn't match
        // "/hello world".
        assertThat(restTemplate.getForEntity("/hello world", String.class).getStatusCodeValue()).isEqualTo(404);
    }

    @Test
    void startIsLoggedWithThePort(CapturedOutput output) {
        assertThat(output).contains("project is start successful, port : " + port);
    }

    @Test
    void withoutLegacyCookieProcessorTomcatRejectsADotDomainCookie() {
        // The test expects that, with the legacy cookie processor off, the ".example.com" domain
        // makes Tomcat refuse the cookie, so no Set-Cookie header is sent.
        assertThat(restTemplate.getForEntity("/cookie", String.class).getHeaders()).doesNotContainKey("Set-Cookie");
    }
}
