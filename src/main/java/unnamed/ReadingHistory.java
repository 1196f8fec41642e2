/*
 * Model of one reading-history entry: an id, a long time and the Book it refers to.
 */
package unnamed;

/**
 * Title:ReadingHistory
 */
public final class ReadingHistory extends BaseModel2 implements Cloneable {

    private static final long serialVersionUID = 1483653821949192747L;

    public String id;
    public long time;

    public Book book;
}
