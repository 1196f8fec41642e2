/*
 * Empty abstract root that makes every model Serializable, so models can travel in Intent extras
 * such as the Book that Ad passes.
 */
package unnamed;

import java.io.Serializable;

/** 数据模型基类 */
public abstract class BaseModel2 implements Serializable {

	private static final long serialVersionUID = -5040270523460296688L;

}
