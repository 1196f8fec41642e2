/*
 * Common Serializable root for model entities, with a fixed serialVersionUID.
 */
package unnamed;

import java.io.Serializable;

/**
 * 基础的模型实体
 *
 */
public abstract class BaseSerializable implements Serializable{

	private static final long serialVersionUID = -7525583434355922073L;
	
}
