/*
 * Inflates the layout from the subclass's binding type, then binds that view through bind and
 * calls init. The binding is usable only from onViewCreated until onDestroyView.
 */
package com.belrelia.sdk.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BindingFragment<B : ViewBinding> : Fragment() {

    private var currentBinding: B? = null

    protected val binding: B
        get() = currentBinding!!

    protected fun configureFragment(configure: () -> Unit) = configure()

    abstract fun bind(view: View): B

    protected abstract fun init()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Works only when the direct superclass is BindingFragment<SomeBinding>; for example,
        // class F : BindingFragment<FooBinding>() finds FooBinding.
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        // This inflated binding is dropped; the one kept comes from bind(view).
        return (inflate.invoke(null, inflater, container, false) as ViewBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        currentBinding = bind(view)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }
}
