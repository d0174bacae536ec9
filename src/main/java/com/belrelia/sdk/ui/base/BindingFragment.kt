package com.belrelia.sdk.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A fragment whose view is the layout of binding class B (the subclass's first type argument),
 * bound by the subclass; then the configuration given to configureFragment and init() run.
 */
abstract class BindingFragment<B : ViewBinding> : Fragment() {

    private var configuration: () -> Unit = {}
    private var currentBinding: B? = null

    protected val binding: B
        get() = currentBinding!!

    protected fun configureFragment(configure: () -> Unit) {
        configuration = configure
    }

    abstract fun bind(view: View): B

    protected abstract fun init()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        return (inflate.invoke(null, inflater, container, false) as ViewBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        currentBinding = bind(view)
        configuration()
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }
}
