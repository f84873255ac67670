/*
 * Starts TestApp directly with core.package-name=demo. That scan covers both DefaultsTest's and
 * CustomTest's annotated Settings classes, and the tests check the resulting BeanConfig, the bound
 * port and the shutdown log.
 */
package demo;

import static org.assertj.core.api.Assertions.assertThat;

import com.velsaro.core.config.BeanConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.util.SocketUtils;

/**
 * core.package-name=demo holds the Settings of DefaultsTest and of CustomTest.
 */
@ExtendWith(OutputCaptureExtension.class)
class SeveralTest {

    @Test
    void severalAnnotatedClassesGiveTheDefaults() {
        // Port 0 lets the server pick any free port. The context is closed at once because only
        // the static BeanConfig is inspected afterwards.
        SpringApplication.run(TestApp.class, "--core.package-name=demo", "--server.port=0").close();
        assertThat(BeanConfig.getBeanConfig()).hasToString("BeanConfig(legacyCookieProcessor=true, startSuccessfulLog=false, "
                + "pathVariableUrlDecode=true, pathVariableUseSuffixPatternMatch=true, pathVariableUseTrailingSlashMatch=true)");
    }

    @Test
    void configuredPortIsUsedAndClosingIsLogged(CapturedOutput output) {
        // A free port is found beforehand so the test can check the server bound exactly that one.
        int port = SocketUtils.findAvailableTcpPort();
        try (ConfigurableApplicationContext context = SpringApplication.run(TestApp.class, "--core.package-name=demo", "--server.port=" + port)) {
            assertThat(((WebServerApplicationContext) context).getWebServer().getPort()).isEqualTo(port);
        }
        // The shutdown message is checked only after the try block has closed the context.
        assertThat(output).contains("project is close");
    }
}
