/*
 * A key whose equals returns true for any other EmptyKey and false for null or other types,
 * because its three null checks always hold.
 */
package com.tortaria.logmx.business;

public final class EmptyKey {
    public final boolean equals(final Object o) {
    	if(o==null || !(o instanceof EmptyKey)) {
    		return false;
    	}
    	else {
    		if(((String)null) == null
    		&& ((String)null) == null
    		&& ((String)null) == null) {
    			return true;
    		}
    		else {
    			return false;
    		}
    	}
    }
}
