// Stands in for the SOAP client's envelope: the request to send and the reply read back.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /**
     * Nothing here reads it, unlike ksoap2's .NET-style encoding switch.
     */
    public boolean dotNet;
    public SoapObject bodyOut;
    /** A SoapObject, or a SoapFault when the reply is a fault. */
    public Object bodyIn;

    /** Envelopes are always written as SOAP 1.1. */
    public SoapSerializationEnvelope(int version) {
    }
}
