/*
 * Keeps one sh or su process open and runs queued Commands through it. add writes a command's
 * lines followed by an echo of a marker and $?. A daemon reader thread hands each output line to
 * the command at the head of the queue until the marker line finishes it with that status. The
 * queue is also the lock for the input writer and the closed flag. When the output ends, every
 * queued command is aborted and later adds fail. The static SH, SU and DEFAULT instances are never
 * started and serve only the one-shot run methods, which go through CommandRunner.
 */
package com.valdaza.apps.root.shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedList;

/**
 * A shell process (sh, or su for root) kept open to run queued {@link Command}s one after the
 * other, and the one-shot runs of {@link #SH}, {@link #SU} and {@link #DEFAULT}.
 */
public class Shell {

    public static final Shell SH = new Shell("sh");
    public static final Shell SU = new Shell("su");
    /** A root file manager runs its commands as root. */
    public static final Shell DEFAULT = SU;

    /** Printed with the exit status after each command, so the reader knows where it ends. */
    private static final String END_MARKER = "__shell_command_end__";

    private final String binary;
    /**
     * Kept in write order; the head is the command whose output is being read, and it leaves only
     * when its marker arrives.
     */
    private final LinkedList<Command> pending = new LinkedList<Command>();
    private Writer stdin;
    private boolean closed;

    private Shell(String binary) {
        this.binary = binary;
    }

    public static Shell startShell() throws IOException {
        return new Shell("sh").start();
    }

    public static Shell startRootShell() throws IOException {
        return new Shell("su").start();
    }

    private Shell start() throws IOException {
        final Process process = new ProcessBuilder(binary).start();
        stdin = new OutputStreamWriter(process.getOutputStream(), "UTF-8");
        // Drains the error output on its own thread so the shell cannot stall on it; that text is
        // not kept.
        CommandRunner.collect(process.getErrorStream());
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readOutput(new BufferedReader(new InputStreamReader(process.getInputStream())));
            }
        }, "Shell-" + binary);
        reader.setDaemon(true);
        reader.start();
        return this;
    }

    private void readOutput(BufferedReader reader) {
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Command command;
                synchronized (pending) {
                    // peek, not poll: the command stays queued until its marker line, so every
                    // line before it is credited to it.
                    command = pending.peek();
                }
                // Lines that arrive while nothing is queued are dropped.
                if (command == null) {
                    continue;
                }
                int marker = line.indexOf(END_MARKER);
                if (marker < 0) {
                    command.output(line);
                    continue;
                }
                // Output without a final line break ends on the marker's line.
                if (marker > 0) {
                    command.output(line.substring(0, marker));
                }
                synchronized (pending) {
                    pending.poll();
                }
                // Example: "abc__shell_command_end__ 1" gives output "abc", then the text after
                // the marker, " 1", is trimmed and parsed, so finish gets 1.
                command.finish(Integer.parseInt(line.substring(marker + END_MARKER.length()).trim()));
            }
        } catch (IOException ignored) {
        }
        // At the end of output, closed makes later adds throw, and the commands still queued are
        // aborted in order.
        synchronized (pending) {
            closed = true;
            for (Command command : pending) {
                command.abort(binary + " ended before the command finished");
            }
            pending.clear();
        }
    }

    public Command add(Command command) throws IOException {
        synchronized (pending) {
            if (closed) {
                throw new IOException("The " + binary + " shell is closed");
            }
            // Queueing and writing under the same lock keeps the queue order equal to the order in
            // which commands reach the shell, even with several callers.
            pending.add(command);
            for (String line : command.commands) {
                stdin.write(line + "\n");
            }
            // $? here is the status of the command's last line.
            stdin.write("echo " + END_MARKER + " $?\n");
            stdin.flush();
        }
        return command;
    }

    /**
     * Lets the queued commands finish, then ends the shell.
     */
    public void close() throws IOException {
        synchronized (pending) {
            if (closed) {
                return;
            }
            // Setting closed first makes add throw; commands already written still run before
            // exit, and the reader finishes them as their markers arrive.
            closed = true;
            stdin.write("exit\n");
            stdin.close();
        }
    }

    public CommandResult run(String command) {
        return run(0, command);
    }

    /**
     * Runs the command in a new process of this shell; a timeout of 0 waits without limit.
     */
    public CommandResult run(int timeoutMillis, String command) {
        // On a failed start or a timeout exitValue is -1, so isSuccessful is false.
        CommandRunner.Result result = new CommandRunner(binary).run(timeoutMillis, command);
        return new CommandResult(result.exitValue, result.stdout, result.stderr);
    }

    public static class CommandResult {

        public final int exitValue;
        public final String stdout;
        public final String stderr;

        CommandResult(int exitValue, String stdout, String stderr) {
            this.exitValue = exitValue;
            this.stdout = stdout;
            this.stderr = stderr;
        }

        public boolean isSuccessful() {
            return exitValue == 0;
        }
    }
}
