package com.baidu.location;

// Stand-in for the Baidu location SDK's Address (not served): the builder joins the parts set on it, in order.
public class Address {
    public final String address;

    private Address(String address) {
        this.address = address;
    }

    public static class Builder {
        private final StringBuilder parts = new StringBuilder();

        private Builder add(String part) {
            if (part != null) parts.append(part);
            return this;
        }

        public Builder province(String s) { return add(s); }
        public Builder city(String s) { return add(s); }
        public Builder district(String s) { return add(s); }
        public Builder street(String s) { return add(s); }

        public Address build() {
            return new Address(parts.length() == 0 ? null : parts.toString());
        }
    }
}
