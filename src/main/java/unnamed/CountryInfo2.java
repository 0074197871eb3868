package unnamed;

public class CountryInfo2 {

    private boolean hasSimCountry;
    private String country;


    public CountryInfo2(boolean hasSimCountry, String country) {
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
