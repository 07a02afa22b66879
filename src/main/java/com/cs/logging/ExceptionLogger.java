/*
 * Provides a lazily created shared logger whose methods write to the Android debug log. logWithTag
 * logs msg under tag whatever the type, and logException logs only the exception's message, or
 * null when it has none.
 */
package com.cs.logging;

import android.content.Context;
import android.util.Log;

public class ExceptionLogger {
  
  private static ExceptionLogger instance;

  public void setInstance(ExceptionLogger instance){
    this.instance = instance;
  }

  public static synchronized ExceptionLogger getInstance(){
    if (instance == null) instance = new ExceptionLogger();
    return instance;
  }

  public void logWithTag(int type,String tag,String msg){
    Log.d(tag,msg);
  }
  
  public void logException(Context ctx,Exception ex,boolean global){
    Log.d("IControlExceptions.Ex",String.valueOf(ex.getMessage()));
  };
  
  public void logMessage(String id,String msg,String method,String detail) {
    Log.d("IControlExceptions.",id);
  }

}
