package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class City {
    public String name;
    public List<District> districts = new ArrayList<>();
}
