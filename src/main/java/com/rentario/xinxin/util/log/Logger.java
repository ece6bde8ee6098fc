package com.rentario.xinxin.util.log;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * One Logger per file name, shared process-wide; each message can go to Logcat, to an appended
 * file, or both.
 */
public class Logger {
    /**
     * trace级别: DEBUG
     * */
    public static final int DEBUG = Log.DEBUG;
    
    /**
     * trace级别: ASSERT
     * */
    public static final int ASSERT = Log.ASSERT;
    
    /**
     * trace级别: ERROR
     * */
    public static final int ERROR = Log.ERROR;
    
    /**
     * trace级别: INFO
     * */
    public static final int INFO = Log.INFO;
    
    /**
     * trace级别: VERBOSE
     * */
    public static final int VERBOSE = Log.VERBOSE;
    
    /**
     * trace级别: WARN
     * */
    public static final int WARN = Log.WARN;
    
    /**
     * 指定LOG将要被输出到哪些目标
     * 实时Log
     * */
    public static final int TRACE_REALTIME = 0x01;
    
    /**
     * 同上,离线log
     * */
    public static final int TRACE_OFFLINE = 0x02;
    
    /**
     * 同上,实时log和离线log
     * */
    public static final int TRACE_ALL = TRACE_OFFLINE | TRACE_REALTIME;

    /**
     * Created lazily; only touched inside the synchronized getLogger, which guards it.
     */
    private static Map<String, Logger> loggers = null;

    /**
     * trace的缺省级别
     * */
    protected int trace = Logger.TRACE_REALTIME;

    private int level = INFO;

    private final Object mLogLock = new Object();
    private String logFileName = null;

    /**
     * After 5 failed file writes, file output stops for the rest of this instance's life.
     */
    int failCount = 0;

    private Logger(String logFileName, int level) {
        this.logFileName = logFileName;
        this.level = level;
    }

    /**
     * 获取一个默认的文件Logger
     *
     * @param logFileName  将要打Log的文件名
     * @return 文件Logger
     */
    public static Logger getLogger(String logFileName) {
        return getLogger(logFileName, INFO);
    }

    /**
     * 获取指定的Logger
     *
     * @param logFileName 打印过程分离文件名。
     * @param level         允许输出的最低日志级别。
     * @return 文件日志器
     */
    public static synchronized Logger getLogger(String logFileName, int level) {
        // Level must lie within Android's VERBOSE..ASSERT (2..7), the range LOG_NAMES in println
        // is indexed by.
        if (logFileName == null || logFileName.length() == 0 
                || level < VERBOSE || level > ASSERT) {
            throw new IllegalArgumentException(
                    "invalid parameter fileName or level");
        }

        Logger logger = null;
        if (loggers == null) {
            loggers = new HashMap<String, Logger>();
        } else {
            // A cached logger is returned with its own level; the level argument only applies when
            // the logger is first created.
            logger = loggers.get(logFileName);
        }

        if (logger == null) {
            logger = new Logger(logFileName, level);
            loggers.put(logFileName, logger);
        }

        return logger;
    }

    /**
     * 设置Log的输出目标
     * */
    protected void trace(int trace){
        // Only 1 (realtime), 2 (offline) or 3 (both) is accepted; any other value leaves the
        // current targets unchanged.
        if (trace > 0 && trace <= TRACE_ALL) {
            this.trace = trace;
        }
    }
    
    public int getTraceLevel(){
        return this.trace;
    }

    /**
     * 设置打印等级信息
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * 输出VERBOSE信息
     *
     * @param tag    信息标示
     * @param message 被打印信息内容。
     *
     * @return  打印纯属成功则返回非负数，给定输出等级高于VERBOSE则返回0，
     *             否则返回负数.
     */
    public int v(String tag, String message) {
        // Messages below the configured level are dropped and report 0.
        if (VERBOSE < level) {
            return 0;
        }

        int ret = 0;
        if ((trace & TRACE_REALTIME) > 0) {
        	ret = Log.v(tag, message);
        }
        
        // With both targets on, the file result replaces the Logcat result as the return value.
        if ((trace & TRACE_OFFLINE) > 0) {
        	ret = println(VERBOSE, tag, message);
        }
        
        return ret;
    }

    /**
     * 输出VERBOSE信息
     *
     * @param tag    信息标示
     * @param tr     异常
     *
     * @return  打印纯属成功则返回非负数，给定输出等级高于VERBOSE则返回0，
     *             否则返回负数.
     */
    public int v(String tag, Throwable tr) {
        if (VERBOSE < level) {
            return 0;
        }
        // Checking the level first avoids formatting a stack trace that would be dropped.
        return v(tag, getStackTraceString(tr));
    }

    /**
     * 输出Debug信息
     *
     * @param tag    信息标示
     * @param message 被打印信息内容。
     *
     * @return  打印纯属成功则返回非负数，给定输出等级高于Debug则返回0，
     *             否则返回负数.
     */
    public int d(String tag, String message) {
        if (DEBUG < level) {
            return 0;
        }

        int ret = 0;
        if ((trace & TRACE_REALTIME) > 0) {
            ret = Log.d(tag, message);
        }

        if ((trace & TRACE_OFFLINE) > 0) {
            ret = println(DEBUG, tag, message);
        }
        
        return ret;
    }

    /**
     * 输出DEBUG信息
     *
     * @param tag    信息标示
     * @param tr     异常
     *
     * @return  打印纯属成功则返回非负数，给定输出等级高于DEBUG则返回0，
     *             否则返回负数.
     */
    public int d(String tag, Throwable tr) {
        if (DEBUG < level) {
            return 0;
        }
        return d(tag, getStackTraceString(tr));
    }

    /**
     * Send a {@link #WARN} log message.
     * @param tag    Used to identify the source of a log message.
     * @param message The message you would like logged.
     *
     * @return  打印纯属成功则返回非负数，给定输出等级高于WARN则返回0，
     *             否则返回负数.
     */

    public int w(String tag, String message) {
        if (WARN < level) {
            return 0;
        }

        int ret = 0;
        if ((trace & TRACE_REALTIME) > 0) {
            ret = Log.w(tag, message);
        }
        
        if ((trace & TRACE_OFFLINE) > 0) {
            ret = println(WARN, tag, message);
        }
        
        return ret;
    }

    /**
     * 输出Warn信息
     *
     * @param tag    信息标示
     * @param tr     异常
     *
     * @return  打印纯属成功则返回非负数，给定输出等级高于Warn则返回0，
     *             否则返回负数.
     */
    public int w(String tag, Throwable tr) {
        if (WARN < level) {
            return 0;
        }
        return w(tag, getStackTraceString(tr));
    }

    /**
     * 输出信息
     *
     * @param tag    信息标示
     * @param message 被打印信息内容。
     *
     * @return  打印纯属成功则返回非负数，给定输出等级高于INFO则返回0，
     *             否则返回负数.
     */
    public int i(String tag, String message) {
        if (INFO < level) {
            return 0;
        }

        int ret = 0;
        if ((trace & TRACE_REALTIME) > 0) {
            ret = Log.i(tag, message);
        }
        
        if ((trace & TRACE_OFFLINE) > 0) {
            ret = println(INFO, tag, message);
        }
        
        return ret;
    }

    /**
     * 输出INFO信息
     *
     * @param tag    信息标示
     * @param tr     异常
     *
     * @return  打印纯属成功则返回非负数，给定输出等级高于INFO则返回0，
     *             否则返回负数.
     */
    public int i(String tag, Throwable tr) {
        if (INFO < level) {
            return 0;
        }
        return i(tag, getStackTraceString(tr));
    }

    /**
     * 输出ERROR信息
     *
     * @param tag    信息标示
     * @param message 被打印信息内容。
     *
     * @return  打印纯属成功则返回非负数，给定输出等级高于ERROR则返回0，
     *             否则返回负数.
     */
    public int e(String tag, String message) {
        if (ERROR < level) {
            return 0;
        }

        int ret = 0;
        if ((trace & TRACE_REALTIME) > 0) {
            ret = Log.e(tag, message);
        }
        
        if ((trace & TRACE_OFFLINE) > 0) {
            ret = println(ERROR, tag, message);
        }
        
        return ret;
    }

    /**
     * Send a {@link #ERROR} log message and log the exception.
     *
     * @param tag    信息标示
     * @param tr     异常
     *
     * @return  打印纯属成功则返回非负数，给定输出等级高于ERROR则返回0，
     *             否则返回负数.
     */
    public int e(String tag, Throwable tr) {
        if (ERROR < level) {
            return 0;
        }
        return e(tag, getStackTraceString(tr));
    }

    /**
     * Handy function to get a loggable stack trace from a Throwable
     *
     * @param tr An exception to log
     */
    public String getStackTraceString(Throwable tr) {
        // A null Throwable logs an empty message rather than throwing.
        if (tr == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * 将日志写入文件中。
     *
     * @param priority 日志等级。
     * @param tag       信息标示
     * @param msg      被打印信息内容。
     *
     * @return 成功时返回0，失败时返回-1。
     */
    private int println(int priority, String tag, String msg) {
        if (priority < level) {
            return 0;
        }

        // Once writes are disabled, callers get 0 as if the write had succeeded.
        if ( failCount >= 5) {
            return 0;
        }
        
        // Indexed by Android priority: 2 gives "V" through 7 giving "A"; the first two slots fill
        // the unused indices.
        final String[] LOG_NAMES = { "", "", "V", "D", "I", "W", "E", "A" };

        // A new formatter per call, because SimpleDateFormat must not be shared across threads
        // unsynchronized.
        SimpleDateFormat df = new SimpleDateFormat("[MM-dd HH:mm:ss.SSS]");
        String time = df.format(new Date());

        StringBuilder sb = new StringBuilder();
        // Produces e.g. "[time]\tI/Net(812):ok\n": timestamp, tab, level letter, tag, process id,
        // message.
        sb.append(time).append("\t")
        .append(LOG_NAMES[priority])
        .append("/").append(tag)
        .append("(").append(android.os.Process.myPid()).append("):")
        .append(msg).append("\n");

        FileWriter writer = null;
        // Serializes appends from several threads so lines are not interleaved; failCount is also
        // updated under this lock.
        synchronized (this.mLogLock) {
            try {
                File f = new File(logFileName);
                if (!f.exists()) {
                    // Only the file itself is created; if its directory is missing, the write
                    // fails and counts toward failCount.
                    f.createNewFile();
                }
                // Append mode keeps earlier lines; the file is reopened and closed for every
                // message.
                writer = new FileWriter(f, true);
                writer.write(sb.toString());
            } 
            catch (FileNotFoundException e) {
                failCount ++;
                return -1;
            } 
            catch (IOException e) {
                failCount ++;
                return -1;
            } 
            finally {
                // Closing in finally releases the file even when the write failed and -1 was
                // returned.
                if (writer != null) {
                    try {
                        writer.close();
                    } 
                    catch (IOException e) {
                        // do nothing
                    }
                }
            }
        }
        
        return 0;
    }
}
