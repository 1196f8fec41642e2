package unnamed;

public enum ContentType {
    TEXT, MULTIPART, BYTES
}
