/*
 * Starts a new sh or su process for each run, feeds it the commands on its standard input and
 * gathers both outputs with daemon Collector threads. run writes the commands, closes the input so
 * the shell ends, waits with or without a timeout, then joins the collectors to build a Result
 * from both texts and the exit status. Sh and Su fix the shell program, and Shell reuses collect
 * for its own error stream.
 */
package com.valdaza.apps.root.shell;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.TimeUnit;

/**
 * Runs commands once in a new shell process (sh, or su for root) and returns their output and the
 * exit status of the last one.
 */
public class CommandRunner {

    /**
     * Program started with no arguments; the commands reach it only through its input.
     */
    private final String shell;

    public CommandRunner(String shell) {
        this.shell = shell;
    }

    public Result runCommand(String command) {
        return run(0, command);
    }

    /**
     * Writes the commands to the shell's input and reads both outputs while it runs, so a large
     * output cannot block it. A timeout of 0 waits without limit; a shell still running after the
     * timeout is ended and the result has exit value -1.
     */
    Result run(int timeoutMillis, String... commands) {
        try {
            Process process = new ProcessBuilder(shell).start();
            // Both collectors start before any input is written, so a shell that fills an output
            // pipe while still reading commands is drained instead of stalling the write.
            Collector stdout = collect(process.getInputStream());
            Collector stderr = collect(process.getErrorStream());
            Writer stdin = new OutputStreamWriter(process.getOutputStream(), "UTF-8");
            try {
                for (String command : commands) {
                    stdin.write(command + "\n");
                }
            } finally {
                // Closing the input ends the shell once it has read the last command; without it
                // waitFor would not return.
                stdin.close();
            }
            boolean finished = true;
            if (timeoutMillis > 0) {
                finished = process.waitFor(timeoutMillis, TimeUnit.MILLISECONDS);
            } else {
                process.waitFor();
            }
            if (!finished) {
                process.destroy();
            }
            // exitValue is asked only of a finished process, since it throws for one still
            // running; text() blocks until each collector reaches the end of its stream.
            return new Result(stdout.text(), stderr.text(), finished ? process.exitValue() : -1);
        } catch (IOException e) {
            // A failure to start or write leaves stdout null and puts the message where stderr
            // would go, with exit value -1.
            return new Result(null, e.getMessage(), -1);
        } catch (InterruptedException e) {
            return new Result(null, e.getMessage(), -1);
        }
    }

    static Collector collect(InputStream stream) {
        Collector collector = new Collector(stream);
        // Daemon threads, so a collector still blocked on a stream does not keep the VM alive.
        collector.setDaemon(true);
        collector.start();
        return collector;
    }

    /** Reads a stream to its end on its own thread. */
    static class Collector extends Thread {

        private final InputStream stream;
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        Collector(InputStream stream) {
            this.stream = stream;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[8192];
            try {
                int n;
                while ((n = stream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
            } catch (IOException ignored) {
            }
        }

        String text() throws InterruptedException {
            // join waits for the end of the stream and makes the bytes written by this thread
            // visible to the caller.
            join();
            return new String(bytes.toByteArray());
        }
    }

    public static class Sh extends CommandRunner {

        public Sh() {
            super("sh");
        }

        public static Result runCommands(String... commands) {
            return new Sh().run(0, commands);
        }
    }

    public static class Su extends CommandRunner {

        public Su() {
            super("su");
        }

        public static Result runCommands(String... commands) {
            return new Su().run(0, commands);
        }
    }

    /**
     * Output and exit value live in Command.Result; this adds the error text, null when built from
     * a Command.
     */
    public static class Result extends Command.Result {

        public final String stderr;

        public Result(Command command) {
            super(command.getOutput(), command.getExitValue());
            stderr = null;
        }

        Result(String stdout, String stderr, int exitValue) {
            super(stdout, exitValue);
            this.stderr = stderr;
        }
    }
}
