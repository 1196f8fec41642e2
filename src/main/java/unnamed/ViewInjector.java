/*
 * Fills fields marked @ViewInject by reflection. Each field gets the view with the annotation's
 * id, or the id resource named like the field when that id is 0. An Activity or View target is
 * searched itself, and a support Fragment through its root view. The same pass then repeats for
 * each superclass until a java or android class is reached.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.utils.ViewInject;

import java.lang.reflect.Field;

public final class ViewInjector {
	private static void injectFields(Class<?> clazz, Object target,
			View contentView) {
		try {
			Field[] fields = clazz.getDeclaredFields();

			for (Field field : fields) {
				try {
					// A failure on one field is printed, and the remaining fields are still
					// injected.
					if (field.isAnnotationPresent(ViewInject.class)) {
						ViewInject viewInject = field
								.getAnnotation(ViewInject.class);
						int viewId = viewInject.value();

						// 未指定id时按字段名查找
						if (viewId == 0) {
							Context context = Application.getInstance();
							viewId = context
									.getResources()
									.getIdentifier(
											field.getName(),
											"id",
											context.getPackageName());
						}

						// getIdentifier returns 0 when no id resource has that name, and the field
						// is then left untouched.
						if (viewId != 0) {
							// 私有属性必须要设置accessible属性为true
							field.setAccessible(true);

							if (target instanceof Activity) {
								Activity activity = (Activity) (target);
								field.set(target,
										activity.findViewById(viewId));
							} else if (target instanceof View) {
								View container = (View) (target);
								field.set(target,
										container.findViewById(viewId));
							} else if (target instanceof Fragment) {
								// inject passes the fragment's root view as contentView.
								field.set(target,
										contentView.findViewById(viewId));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 递归注入父类中的字段（跳过java和android的类）
			Class<?> superCls = clazz.getSuperclass();
			String name = superCls.getName().toLowerCase();
			// The check is a lowercase prefix match, so android.app.Activity and java.lang.Object
			// both end the recursion.
			if (!name.startsWith("java") && !name.startsWith("android")) {
				injectFields(superCls, target, contentView);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * For a Fragment, call this after its view exists; getView() is null before onCreateView
	 * returns.
	 */
	public static void inject(Object target) {
		injectFields(target.getClass(), target,
				target instanceof Fragment ? ((Fragment) target).getView() : null);
	}
}
