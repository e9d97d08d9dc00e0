// Stands in for the SOAP client's fault: an IOException carrying the reply's faultstring.
package org.ksoap2;

import java.io.IOException;

/**
 * Keeps no faultcode or faultstring fields, unlike ksoap2.
 */
public class SoapFault extends IOException {
    public SoapFault(String faultstring) {
        super(faultstring);
    }
}
