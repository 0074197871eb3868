/*
 * Exposes the generated BR id of the viewModel binding variable as a constant.
 */
package com.melrario.module_protrait;

public class BindingConstants
{
	public static final int VIEW_MODEL_ID;

	static
	{
		VIEW_MODEL_ID = BR.viewModel;
	}
}
