/*
 * Base for fragments with a data-bound layout. onCreateView inflates the layout, onViewCreated
 * fetches the view model from the activity's store and calls onCreated, and onDestroyView drops
 * the binding. Since the store is keyed to requireActivity(), the fragment gets the same instance
 * its BaseActivity got for that class. Subclasses call setupBinding themselves, after viewModel
 * has been set.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.meldatro.apps.dutchpaycalculator.BR
import kotlin.reflect.KClass

/**
 * Base of the app's pages: inflates and binds the layout and shares its activity's view model.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModel>(
    @LayoutRes private val layoutRes: Int,
    private val viewModelClass: KClass<VM>,
) : Fragment() {

    var binding: B? = null
    lateinit var viewModel: VM

    /** Set by the page once its data has been loaded the first time. */
    var isLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false: the fragment manager adds the returned root to the container.
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = koinViewModel(requireActivity(), viewModelClass)
        onCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the view is gone while the fragment may live on; code running after this
        // sees a null binding.
        binding = null
    }

    abstract fun onCreated(savedInstanceState: Bundle?)

    /** Hands this page and its view model to the binding, whose click handlers call them. */
    fun setupBinding() {
        binding?.setVariable(BR.fragment, this)
        binding?.setVariable(BR.viewModel, viewModel)
        // Uses viewLifecycleOwner, not the fragment, so bound observers stop when the view is
        // destroyed.
        binding?.setLifecycleOwner(viewLifecycleOwner)
        binding?.executePendingBindings()
    }
}
