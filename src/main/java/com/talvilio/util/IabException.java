package com.talvilio.util;

/**
 * Exception thrown when something went wrong with in-app billing. An IabException has
 * associated with it the IabResult (in response to the return of a purchase or other operation). 
 */
public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }
    
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    
    /**
     * Every constructor ends here. r must not be null, because its message is read for the
     * superclass.
     */
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }
    
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }
    
    /** Returns the IabResult (contains the response code and the message) */
    public IabResult getResult() { return mResult; }
}
