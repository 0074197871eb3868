/*
 * Holds a country value and a SIM-country flag, both set only in the constructor and read through
 * getters.
 */
package unnamed;

public class CountryInfo {
    private boolean hasSimCountry;
    private String country;

    public CountryInfo(boolean hasSimCountry, String country) {
        this.hasSimCountry = hasSimCountry;
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public boolean isHasSimCountry() {
        return hasSimCountry;
    }
}
