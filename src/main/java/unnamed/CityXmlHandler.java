package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the provinces, their cities and districts from cities.xml:
 * province and city elements with a name, district elements with a name and a zipcode.
 */
public final class CityXmlHandler extends DefaultHandler {
    public List<Province> provinces = new ArrayList<>();
    private Province province;
    private City city;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String tag = localName == null || localName.length() == 0 ? qName : localName;
        if ("province".equals(tag)) {
            province = new Province();
            province.name = attributes.getValue("name");
            provinces.add(province);
        } else if ("city".equals(tag) && province != null) {
            city = new City();
            city.name = attributes.getValue("name");
            province.cities.add(city);
        } else if ("district".equals(tag) && city != null) {
            city.districts.add(new District(attributes.getValue("name"), attributes.getValue("zipcode")));
        }
    }
}
