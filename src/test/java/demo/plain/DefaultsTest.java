package demo.plain;

import static org.assertj.core.api.Assertions.assertThat;

import com.velsaro.core.annotation.EnableCoreBean;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.context.ApplicationContext;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT, properties = "core.package-name=demo.plain")
@ExtendWith(OutputCaptureExtension.class)
class DefaultsTest {

    @EnableCoreBean
    static class Settings {
    }

    @LocalServerPort
    private int port;

    @Autowired
    private TestRestTemplate restTemplate;

    @Autowired
    private ApplicationContext context;

    @Test
    void appInAnotherPackageGetsTheCoreBeans() {
        assertThat(context.getBeanDefinitionNames())
                .contains("core.beanPostConfiguration", "core.cookieConfig", "springContextHolder", "coreProperties");
    }

    @Test
    void legacyCookieProcessorSendsADotDomainCookie() {
        assertThat(restTemplate.getForEntity("/cookie", String.class).getHeaders().getFirst("Set-Cookie"))
                .contains("Domain=.example.com");
    }

    @Test
    void unsetPortIsPickedAndPublished() {
        assertThat(System.getProperties().get("server.port")).isEqualTo(port);
    }
}
