/*
 * Parsed form of a reverse-geocoding JSON reply: a list of results, each holding a formatted
 * address line and a list of address components with a long name, a short name and type tags.
 */
package com.jalnorex.common.bean;

import java.util.List;

/**
 * Reverse-geocoding answer: the results, each with its formatted address and components.
 */
public class GoogleAddressBean {
    /**
     * Null when the reply has no results key, so check for both null and empty before taking the
     * first entry.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * Field names keep the reply's snake_case keys, so a name-matching JSON parser can fill them
     * without annotations.
     */
    public static class ResultsBean {
        private String formatted_address;
        private List<AddressComponentsBean> address_components;

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public List<AddressComponentsBean> getAddress_components() {
            return address_components;
        }

        public void setAddress_components(List<AddressComponentsBean> address_components) {
            this.address_components = address_components;
        }

        public static class AddressComponentsBean {
            private String long_name;
            private String short_name;
            /**
             * A component can carry several type tags, so finding one kind of component means
             * scanning this list on each entry.
             */
            private List<String> types;

            public String getLong_name() {
                return long_name;
            }

            public void setLong_name(String long_name) {
                this.long_name = long_name;
            }

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public List<String> getTypes() {
                return types;
            }

            public void setTypes(List<String> types) {
                this.types = types;
            }
        }
    }
}
