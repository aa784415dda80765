/*
 * Runs shell commands by starting a shell process and writing each command to its standard input,
 * then collects the exit code and, on request, the output. execCommands drives the whole exchange
 * and wraps the exit code and text in a CommandResult. execCommand is the single-command form and
 * always asks for output.
 */
package com.quarotec.easyloan.utils.common;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * shell操作工具
 */
public final class ShellUtils {

    private static final String LINE_SEP = "\n";

    /**
     * 执行多条shell命令
     *
     * @param commands        多条命令
     * @param primaryShell    选择启动哪个shell
     * @param isNeedResultMsg 是否需要结果消息
     * @return 结果
     */
    public static CommandResult execCommands(String[] commands, boolean primaryShell, boolean isNeedResultMsg) {
        int result = -1;
        // A null or empty command array returns result -1 with both messages null, without
        // starting a process.
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successReader = null;
        BufferedReader errorReader = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec(primaryShell ? "" : "");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped; each command is encoded with the platform default
                // charset and ended with a newline.
                if (command == null) {
                    continue;
                }
                os.write(command.getBytes());
                os.writeBytes(LINE_SEP);
                os.flush();
            }
            // The trailing exit makes the shell end after the last command, so its output streams
            // reach end-of-file and waitFor can return.
            os.writeBytes("exit" + LINE_SEP);
            os.flush();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
                errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
                String s;
                // readLine drops line breaks, so multi-line output is joined into one string with
                // no separators; standard output is drained completely before standard error.
                while ((s = successReader.readLine()) != null) {
                    successMsg.append(s);
                }
                while ((s = errorReader.readLine()) != null) {
                    errorMsg.append(s);
                }
            }
            // Waited for after the output is read, so a full pipe cannot block the shell.
            result = process.waitFor();
        } catch (Exception e) {
            // A failure leaves result at -1, with the messages null or only partly collected.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } finally {
            // Streams are closed and the process destroyed on every path, including after an
            // exception.
            IoUtils.closeQuietly(os, successReader, errorReader);
            if (process != null) {
                process.destroy();
            }
        }
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
    }

    /**
     * 执行shell命令，需要返回结果消息
     *
     * @param command      命令
     * @param primaryShell 选择启动哪个shell
     * @return 结果
     */
    public static CommandResult execCommand(String command, boolean primaryShell) {
        return execCommands(new String[] { command }, primaryShell, true);
    }

    /**
     * 命令执行完成返回的结果
     */
    public static class CommandResult {
        /**
         * 命令结果，成功为0，其他为失败
         */
        public int result;
        /**
         * 成功信息
         */
        public String successMsg;
        /**
         * 错误信息
         */
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }

}
