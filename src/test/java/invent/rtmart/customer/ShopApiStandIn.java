package invent.rtmart.customer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import example.shop.api.ShopApiServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/**
 * The shop API stand-in on 127.0.0.1 for one test, on a copy of stubs/shop-api, with the app's API
 * origin pointed at it.
 */
public class ShopApiStandIn extends ExternalResource {

    public File data;
    private HttpServer server;

    @Override
    protected void before() throws IOException {
        data = Files.createTempDirectory("shop-api").toFile();
        for (File file : new File("stubs/shop-api").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        server = ShopApiServer.start(0, data);
        System.setProperty("androidnetworking.redirect", "https://api.shop.example=http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    protected void after() {
        server.stop(0);
        System.clearProperty("androidnetworking.redirect");
    }

    public void stop() {
        server.stop(0);
    }

    public void write(String file, String text) throws IOException {
        Files.write(new File(data, file).toPath(), text.getBytes("UTF-8"));
    }

    /**
     * Runs the main looper until the condition holds; replies arrive from the network thread.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached in 10 s");
    }

    /**
     * For replies that change nothing on screen: lets them arrive before looking.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
