package unnamed;

public enum ResponseType {
    TEXT, BYTES
}
