package com.lansano.eaudition;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the API stand-in (stubs/api/server.py) with a fresh database for each test. The JVM
 * settings from the build point every host the app names at it.
 */
public class ApiServer extends ExternalResource {
    private static int runs;
    private Process process;
    private File work;

    @Override
    protected void before() throws IOException {
        if (!System.getProperty("api.host").equals(System.getProperty("http.proxyHost"))) {
            throw new IllegalStateException("http requests must go through the stand-in (http.proxyHost)");
        }
        work = new File(System.getProperty("api.work"), "run" + (++runs));
        String net = System.getProperty("api.net");
        process = new ProcessBuilder("python3", System.getProperty("api.dir") + "/server.py",
                "--host", System.getProperty("api.host"), "--work", work.getPath(),
                "--cert", net + "/api.crt", "--key", net + "/api.key")
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        if (!"ready".equals(out.readLine())) {
            process.destroy();
            throw new IllegalStateException("the API stand-in did not start");
        }
    }

    @Override
    protected void after() {
        process.destroy();
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Stops the stand-in, as a lost connection would: the app's requests fail until start(). */
    public void stop() {
        after();
    }

    /** Starts it again, with a fresh store seeded as before. */
    public void start() throws IOException {
        before();
    }

    /** Writes SQL into the stand-in's store: test data that nothing in the app or the stand-in makes. */
    public void sql(String statements) {
        try {
            Process sqlite = new ProcessBuilder("python3", "-c",
                    "import sqlite3, sys; c = sqlite3.connect(sys.argv[1]); c.executescript(sys.argv[2]); c.commit()",
                    new File(work, "api.db").getPath(), statements).inheritIO().start();
            if (sqlite.waitFor() != 0) {
                throw new IllegalStateException("the SQL failed: " + statements);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in's log so far. */
    public String log() {
        try {
            return new String(Files.readAllBytes(new File(work, "api.log").toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** The last line of the log that matches the pattern: its first group. */
    public String lastMatch(String regex) {
        Matcher m = Pattern.compile(regex).matcher(log());
        String found = null;
        while (m.find()) {
            found = m.group(1);
        }
        return found;
    }
}
