package rallanor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/**
 * The stand-ins the app talks to in tests and in the start command: the Opal website
 * (stubs/opal_site.py, a separate process on 127.0.0.1:443 serving a copy of stubs/accounts.json)
 * and GreenMail on 127.0.0.1:587 for smtp.gmail.com. stubs/hosts points both names here.
 */
public final class StandIns {

	static final File DIR = new File(System.getProperty("stub.dir", "target/stand-in"));
	/** The data the website serves; tests may edit it, and it is read again on every request. */
	public static final File DATA = new File(DIR, "accounts.json");
	public static GreenMail mail;
	static Process site;

	/** Starts what is not running yet, with the website serving the data of stubs/accounts.json. */
	public static synchronized void start() throws Exception {
		// The data is copied on every start, so one test's edits never reach the next test.
		Files.copy(new File("stubs/accounts.json").toPath(), DATA.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// The site may already be listening from an earlier start, and a second process could not
		// bind port 443.
		if (!siteUp()) {
			site = new ProcessBuilder("python3", "stubs/opal_site.py", DATA.getPath(),
					new File(DIR, "cert.pem").getPath(), new File(DIR, "key.pem").getPath())
					.redirectErrorStream(true).redirectOutput(new File(DIR, "site.log")).start();
			// Kills the site when the JVM exits, since nothing else stops it.
			Runtime.getRuntime().addShutdownHook(new Thread(site::destroy));
			// Waits up to 100 × 100 ms = 10 s for the port to open. It carries on quietly if the
			// port never opens.
			for (int i = 0; i < 100 && !siteUp(); i++) {
				Thread.sleep(100);
			}
		}
		if (mail == null) {
			mail = new GreenMail(new ServerSetup(587, "127.0.0.1", "smtp"))
					.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
			mail.start();
		}
		// Clears mail received before this start.
		mail.reset();
	}

	/** Changes what the website serves from now on, as an edit of its data file would. */
	public static void replaceInData(String from, String to) throws Exception {
		String data = new String(Files.readAllBytes(DATA.toPath()), "UTF-8");
		// Every occurrence is replaced. A from that never occurs leaves the data unchanged.
		Files.write(DATA.toPath(), data.replace(from, to).getBytes("UTF-8"));
	}

	/** Makes the website unreachable until the next start(). */
	public static synchronized void stopSite() throws Exception {
		site.destroy();
		// Waiting for the exit means the port is closed by the time this returns.
		site.waitFor();
	}

	/**
	 * The site counts as up when something accepts a connection within 200 ms.
	 */
	static boolean siteUp() {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress("127.0.0.1", 443), 200);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Runs the main looper, where the app's background work posts its results, until done holds. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// The looper is idled before each check so posted results have run. At most 600 × 50 ms =
		// 30 s of sleep passes before the test fails.
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}
}
