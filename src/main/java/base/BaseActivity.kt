/*
 * Base for activities that use a data-bound layout and a Koin-made view model. onCreate sets the
 * content view, gets the view model through a provider scoped to this activity, and sets the
 * activity and view-model binding variables. It then makes the activity the lifecycle owner, runs
 * pending bindings, and calls onInit and then onPostInit. koinViewModel asks Koin for a new
 * instance only when the owner's store holds none, so later calls with the same owner get the same
 * one.
 */
package base

import android.app.Activity
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.meldatro.apps.dutchpaycalculator.BR
import helper.AppLifecycleManager
import org.koin.core.context.GlobalContext
import kotlin.reflect.KClass

/**
 * Base of the app's screens: binds the layout, gets the screen's view model from Koin (kept by
 * the activity, so its fragments share it) and hands both to the binding before onInit runs.
 */
abstract class BaseActivity<B : ViewDataBinding, VM : ViewModel>(
    @LayoutRes private val layoutRes: Int,
    private val viewModelClass: KClass<VM>,
) : AppCompatActivity() {

    lateinit var binding: B
    lateinit var viewModel: VM

    /** A screen whose current page can be refreshed, e.g. when its tab is selected again. */
    interface RefreshListener {
        fun refreshCurrentFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutRes)
        // Must come after setContentView and before setVariable, since both lateinit fields are
        // read right after.
        viewModel = koinViewModel(this, viewModelClass)
        binding.setVariable(BR.activity, this)
        binding.setVariable(BR.viewModel, viewModel)
        // Lets LiveData in the layout's expressions update the views while this activity is
        // active.
        binding.setLifecycleOwner(this)
        // Evaluates the bindings now, so views show their bound values before onInit reads or
        // changes them.
        binding.executePendingBindings()
        onInit(savedInstanceState)
        onPostInit(savedInstanceState)
    }

    abstract fun onInit(savedInstanceState: Bundle?)

    abstract fun onPostInit(savedInstanceState: Bundle?)

    /** Makes the toolbar the untitled action bar; its navigation button goes back like system back. */
    fun setToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Goes through the dispatcher, so any registered back callbacks run first.
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /** Makes this screen the one the app's helpers (e.g. list rows) act on. */
    fun setCurrentActivity(activity: Activity) {
        AppLifecycleManager.setCurrentActivity(activity)
    }
}

/** The view model of that class kept by owner, made by Koin the first time. */
fun <VM : ViewModel> koinViewModel(owner: ViewModelStoreOwner, viewModelClass: KClass<VM>): VM =
    ViewModelProvider(owner, object : ViewModelProvider.Factory {
        // Runs only when the store has no model of that class; Koin must define the class.
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GlobalContext.get().get(modelClass.kotlin)
    }).get(viewModelClass.java)
