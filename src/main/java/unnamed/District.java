package unnamed;

public final class District {
    public String name;
    public String zipcode;

    public District(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }
}
