// Stands in for the SOAP client's envelope versions.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
}
