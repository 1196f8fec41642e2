package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Province {
    public String name;
    /**
     * Starts empty, so it is never null unless reassigned.
     */
    public List<City> cities = new ArrayList<>();
}
