// Stand-in for cling's UDN (org.fourthline.cling:cling-core, not on Maven Central): the unique device name
// "uuid:<id>" of a UPnP device; two UDNs are equal when their ids are.
package org.fourthline.cling.model.types;

public class UDN {
    private final String identifierString;

    public UDN(String identifierString) {
        this.identifierString = identifierString;
    }

    public String getIdentifierString() {
        return identifierString;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UDN && identifierString.equals(((UDN) o).identifierString);
    }

    @Override
    public int hashCode() {
        return identifierString.hashCode();
    }

    @Override
    public String toString() {
        return "uuid:" + identifierString;
    }
}
