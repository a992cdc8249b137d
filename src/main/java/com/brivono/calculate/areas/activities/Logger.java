/*
 * Gives a lazily created single instance whose debug and info methods discard their messages, plus
 * a helper that joins the first 300 lines of a file into one string.
 */
package com.brivono.calculate.areas.activities;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class Logger {
    private static Logger instance;

    public static Logger getInstance() {
        if (null == instance) {
            instance = new Logger();
        }
        return instance;
    }



    public void logDebug(Class<?> c, String message )
    {
    }


    public void logInfo(Class<?> c, String message )
    {
    }

    // Reads at most 300 lines of the file, concatenated without separators
    static String readFileLines(File fileName){
        StringBuilder text = new StringBuilder();
        // Any error, including a missing file, is printed and whatever was read so far is
        // returned, so a failure yields a partial or empty string.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)))) {
            String line;
            int i = 0;
            while ((line = br.readLine()) != null) {
                if(i>=300) break;
                text.append(line);
                i++;
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    private Logger() {
        // Logs once, when the single instance is first built.
        Log.d(Logger.class.getName(), "Init Logger");
    }
}
