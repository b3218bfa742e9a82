/*
 * Base ViewModel that builds its repository by reflection from its own generic argument, turns
 * result Flowables into YLiveData, and disposes those subscriptions through the repository when
 * cleared.
 */
package com.norbenor.base

import androidx.lifecycle.ViewModel
import com.norbenor.net.ResultPojo
import io.reactivex.Flowable
import java.lang.reflect.ParameterizedType

abstract class RxViewModel<R : BaseRepository> : ViewModel() {
    lateinit var mRepository: R

    init {
        //因为泛型擦除关系，通过取父类参数类型获取
        val pt = javaClass.genericSuperclass as ParameterizedType
        val ts = pt.actualTypeArguments
        var repositoryClazz: Class<*>? = null
        for (t in ts) {
            val clazz = t as Class<*>
            if (BaseRepository::class.java.isAssignableFrom(clazz)) {
                repositoryClazz = clazz
            }
        }
        // Any construction failure is swallowed, leaving mRepository uninitialised, so later reads
        // such as onCleared throw.
        runCatching {
            mRepository = repositoryClazz?.newInstance() as R
        }
    }

    override fun onCleared() {
        super.onCleared()
        mRepository.unSubscribe()
    }


    protected fun <YB : YBaseBean> getLiveData(flowable: Flowable<ResultPojo<YB>>): YLiveData<YB> {
        val data: YLiveData<YB> = YLiveData()
        // Values posted before the main thread runs collapse into the last one.
        val disposable = flowable
            .subscribe({
                data.postValue(it)
            }, {
                data.postValue(ResultPojo.failure(it))
            })
        mRepository.addSubscribe(disposable)
        return data
    }
}
