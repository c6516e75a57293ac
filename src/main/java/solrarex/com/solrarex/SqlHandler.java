package solrarex.com.solrarex;

import android.content.Context;
import android.database.Cursor;

/**
 * Runs the app's SQL on the database that sqllite creates. Every SqlHandler of one application
 * shares a single sqllite, so the screens and their background tasks use one connection.
 */
public class SqlHandler {
    public static final String DATABASE_NAME = "solrarex.db";
    public static final int DATABASE_VERSION = 1;
    private static sqllite helper = null;
    private static Context helperContext = null;

    public SqlHandler(Context context) {
        synchronized (SqlHandler.class) {
            if (helperContext != context.getApplicationContext()) {
                helperContext = context.getApplicationContext();
                helper = new sqllite(helperContext, DATABASE_NAME, null, DATABASE_VERSION);
            }
        }
    }

    /** Runs a statement that returns no rows; args fill its ? placeholders. */
    public void executeQuery(String query, Object... args) {
        helper.getWritableDatabase().execSQL(query, args);
    }

    /** Runs a query; args fill its ? placeholders. */
    public Cursor selectQuery(String query, String... args) {
        return helper.getWritableDatabase().rawQuery(query, args);
    }
}
