/*
 * Runs TestApp on a random port with core.package-name=demo.plain, where this test's Settings
 * carries @EnableCoreBean with no attributes, and checks the default behaviour. The checks cover
 * the core beans in an app outside com.velsaro.core, the dot-domain cookie, the error pages, the
 * two async pools, default path matching, the absent start log and the published port.
 */
package demo.plain;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.velsaro.core.annotation.EnableCoreBean;
import com.velsaro.core.config.async.ExecutorFactory;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.context.ApplicationContext;
import org.springframework.core.task.TaskRejectedException;
import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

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

    @Autowired
    private ExecutorFactory executorFactory;

    @Autowired
    private ThreadPoolTaskExecutor abortPolicyAsyncTaskExecutor;

    @Test
    void appInAnotherPackageGetsTheCoreBeans() {
        // These must equal the bean names the core classes declare, so renaming any of those beans
        // breaks this test.
        assertThat(context.getBeanDefinitionNames())
                .contains("core.beanPostConfiguration", "core.cookieConfig", "springContextHolder", "coreProperties");
    }

    @Test
    void legacyCookieProcessorSendsADotDomainCookie() {
        // The default legacyCookieProcessor=true lets the leading-dot domain through into the
        // Set-Cookie header.
        assertThat(restTemplate.getForEntity("/cookie", String.class).getHeaders().getFirst("Set-Cookie"))
                .contains("Domain=.example.com");
    }

    @Test
    void errorsGetTheLuueswebPages(CapturedOutput output) {
        assertThat(output).contains("error page is : ");
        // These paths cover an unmapped path (404), a thrown exception (500) and sendError calls
        // (400, 401, 403). Each body must carry the matching h1 heading.
        assertPage("/nope", 404, "404 Not Found");
        assertPage("/boom", 500, "500 Internal Server Error");
        assertPage("/status/400", 400, "400 Bad Request");
        assertPage("/status/401", 401, "401 Unauthorized");
        assertPage("/status/403", 403, "403 Forbidden");
    }

    /**
     * Checks both the status code and that the body contains the text wrapped in h1 tags.
     */
    private void assertPage(String path, int status, String text) {
        ResponseEntity<String> response = restTemplate.getForEntity(path, String.class);
        assertThat(response.getStatusCodeValue()).isEqualTo(status);
        assertThat(response.getBody()).contains("<h1>" + text + "</h1>");
    }

    @Test
    void executorFactoryRunsOnItsPoolsAndAFullAbortPoolRejects() throws Exception {
        CompletableFuture<String> normal = new CompletableFuture<>();
        CompletableFuture<String> abort = new CompletableFuture<>();
        // Each task completes its future with the name of the thread that ran it, and the name
        // prefix shows which pool took the task.
        executorFactory.asyNormaFunction(() -> normal.complete(Thread.currentThread().getName()));
        executorFactory.asyAbortFunction(() -> abort.complete(Thread.currentThread().getName()));
        // The 5-second limit makes a stuck pool fail the test instead of hanging it.
        assertThat(normal.get(5, TimeUnit.SECONDS)).startsWith("normalOrderAsyncTaskExecutor-");
        assertThat(abort.get(5, TimeUnit.SECONDS)).startsWith("abortPolicyAsyncTaskExecutor-");

        CompletableFuture<Void> release = new CompletableFuture<>();
        ThreadPoolExecutor pool = abortPolicyAsyncTaskExecutor.getThreadPoolExecutor();
        // The loop bound is computed once: maximum pool size plus free queue slots. With an empty
        // queue that is 16 + 256 = 272 tasks, and each blocks on release so none finishes.
        for (int i = pool.getMaximumPoolSize() + pool.getQueue().remainingCapacity(); i > 0; i--) {
            executorFactory.asyAbortFunction(release::join);
        }
        // The next task finds all 16 threads busy and the queue full, so AbortPolicy rejects it.
        // The test expects that rejection to reach the caller as Spring's TaskRejectedException.
        assertThatThrownBy(() -> executorFactory.asyAbortFunction(() -> { })).isInstanceOf(TaskRejectedException.class);
        // Unblocks the waiting tasks so the pool drains after the test.
        release.complete(null);
    }

    @Test
    void defaultPathMatchingAndNoStartLog(CapturedOutput output) {
        // With the defaults, the ".json" suffix is stripped, the trailing slash is accepted and
        // the encoded space is decoded to match "/hello world".
        assertThat(restTemplate.getForObject("/users/5.json", String.class)).isEqualTo("5");
        assertThat(restTemplate.getForObject("/users/5/", String.class)).isEqualTo("5");
        assertThat(restTemplate.getForObject("/hello world", String.class)).isEqualTo("hello");
        // The start log stays silent because startSuccessfulLog defaults to false.
        assertThat(output).doesNotContain("project is start successful");
    }

    @Test
    void unsetPortIsPickedAndPublished() {
        // Passes only if a server.port entry in JVM system properties equals the int port the
        // server actually bound.
        assertThat(System.getProperties().get("server.port")).isEqualTo(port);
    }
}
