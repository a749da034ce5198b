/*
 * Hands results from the shell's thread to a waiting caller through the object's monitor. Output
 * appends lines, finish or abort sets finished and calls notifyAll, and waitForFinish blocks until
 * then. Every accessor is synchronized on the command itself.
 */
package com.valdaza.apps.root.shell;

import com.valdaza.apps.root.exceptions.ShellException;

import java.util.concurrent.TimeoutException;

/**
 * One or more command lines queued together on a {@link Shell}. The shell collects their output
 * and the exit status of the last one.
 */
public class Command {

    final String[] commands;
    private final int timeout;
    private final StringBuilder output = new StringBuilder();
    /**
     * -1 until finish records the real status.
     */
    private int exitValue = -1;
    private boolean finished;
    private ShellException error;

    public Command(String... commands) {
        this(0, commands);
    }

    /**
     * @param timeout milliseconds {@link #waitForFinish()} waits; 0 waits without limit.
     */
    public Command(int timeout, String... commands) {
        this.timeout = timeout;
        this.commands = commands;
    }

    synchronized void output(String line) {
        // Lines are joined with '\n' between them, with none before the first line or after the
        // last.
        if (output.length() > 0) {
            output.append('\n');
        }
        output.append(line);
    }

    synchronized void finish(int exitValue) {
        this.exitValue = exitValue;
        finished = true;
        notifyAll();
    }

    synchronized void abort(String reason) {
        error = new ShellException(reason);
        finished = true;
        notifyAll();
    }

    public synchronized Command waitForFinish() throws TimeoutException, ShellException {
        // The deadline is fixed once, so waking early shortens the next wait: with timeout 5000
        // and a wake at 2000 ms, the loop waits about 3000 ms more. The loop also guards against
        // spurious wakeups.
        long end = System.currentTimeMillis() + timeout;
        while (!finished) {
            long left = end - System.currentTimeMillis();
            if (timeout != 0 && left <= 0) {
                throw new TimeoutException("Timed out after " + timeout + " ms: " + commands[0]);
            }
            try {
                wait(timeout == 0 ? 0 : left);
            } catch (InterruptedException e) {
                throw new ShellException("Interrupted while waiting for " + commands[0]);
            }
        }
        if (error != null) {
            // An aborted command also counts as finished, so the loop exits and its stored error
            // is thrown here.
            throw error;
        }
        return this;
    }

    synchronized String getOutput() {
        return output.toString();
    }

    synchronized int getExitValue() {
        return exitValue;
    }

    public static class Result {

        public final String stdout;
        public final int exitValue;

        protected Result(String stdout, int exitValue) {
            this.stdout = stdout;
            this.exitValue = exitValue;
        }

        public boolean isSuccess() {
            return exitValue == 0;
        }
    }
}
