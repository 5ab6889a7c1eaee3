/*
 * Base for capture tasks keyed by a URI schema. Each instance registers itself with
 * LogTaskRegistry while it is being constructed. Callers use call(args, fileName), which clears
 * the result, stores the arguments and the output name, and then runs the subclass's run either
 * inline or on a new thread. Subclasses hand back output only through setResult.
 */
package com.garrobex.ddt.logs;

import com.garrobex.util.Log;

import java.util.concurrent.Callable;

/**
 * A generic class representing a log set capturing mechanism.
 * 
 * Something like a Runnable that returns results.
 * 
 */
public abstract class Capturer<ResultType> implements Callable<ResultType>, Runnable {
    
    public String name        = getClass().getCanonicalName();
    public String schema;
    protected String args;    
    public boolean async                                    = false;
    protected    ResultType result                                 = null;
    public String userDefinedFileName = null;

    public Capturer(String schema) {
    	this.schema = schema;
        Log.d("Capturer", schema + " => " + name);
        register();
    }
    
    @SuppressWarnings("unchecked")
    public void register() {
    	LogTaskRegistry.register(this.schema, (Capturer<Object>) this);
    }

    protected void reset() {
        result = null;
    }
    
    protected void setArgs(String args) {
    	this.args = args;
    }
    
    protected void setResult(ResultType result) {
    	this.result = result;
    }
    
    public ResultType getResult() {
        return result;
    }

    /**
     * Synchronized, so two calls on the same registered instance cannot interleave their args,
     * output name and result.
     */
    public synchronized ResultType call(String args, String outputFileName) throws Exception {
        reset();
        this.userDefinedFileName = outputFileName;
        setArgs(args);
        return call();
    }

    public synchronized ResultType call() throws Exception {
        // In async mode call returns right after starting the thread, so the returned value is
        // only what run has stored by then. With async false the value returned is final.
        if(async) {
            result = null;
            Thread mThread = new Thread(this);
            mThread.start();
            Thread.yield();
        } else {
            run();
        }
        return result;
    }
    public abstract void run();
    
    public String toString() {
    	StringBuilder result = new StringBuilder();
    	result.append(super.toString()).append("[")
    		.append("name=").append(name).append(", ")
    		.append("schema=").append(schema).append(", ")
    		.append("args=").append(args).append(", ")
    		.append("async=").append(async).append(", ")
    		.append("userDefinedFileName=").append(userDefinedFileName).append("]");
    	return result.toString();
    	}
}
