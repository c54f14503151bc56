/*
 * Base model for homepage function blocks. Subclasses fetch block contents, paged data and block
 * lists, push results into an RxJava emitter, and report them to a HomepageCallback listener
 * through the two completion methods. Both completion methods go through runIfNotDisposed, so once
 * the subscriber has disposed, neither the listener nor the emitter is touched. Block data can be
 * cached in files: reads run as a Flow on the IO dispatcher, and writes are launched on a new IO
 * coroutine.
 */
package com.wellebex.homepage.fragment.homepage

import android.content.Context
import androidx.annotation.StringRes
import com.wellebex.homepage.enums.BaseMaterialCode
import com.wellebex.homepage.utils.ObjectFileCache
import com.wellebex.mvp.BaseModel
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import io.reactivex.ObservableEmitter
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/***
 * 首页功能块数据模型基类：拉取块内容与分页数据，通过listener通知结果，并提供块数据的文件缓存读写
 */
abstract class HomepageModel<D : BaseHomepageFragment> : BaseModel<D>() {

    /**
     * When unset, the completion methods still emit to the emitter but notify nobody.
     */
    var listener: HomepageCallback? = null



    /*********************************************** Observalbe被观察者方法定义 *************************************************/

    /**
     * 主方法业务 拉取获取block内容
     */
    abstract fun fetchBlock(
        context: Context?,
        emitter: ObservableEmitter<FunctionBlockRes>,
        blockRes: FunctionBlockRes?
    ): Boolean


    /**
     * 获取模块内的翻页分页数据
     */
    abstract fun fetchPage(
        context: Context?,
        emitter: ObservableEmitter<FunctionBlockRes>?,
        block: FunctionBlockRes?,
        pageSize: Int,
        pageNum: Int,
        isRefresh: Boolean
    ): Boolean


    /**
     * 功能模块拉取块列表 结果通过callback回调
     */
    abstract fun fetchBlockList(context: Context?, blockType: Int?, callback: (Boolean, List<FunctionBlockRes>?) -> Unit)


    /***
     * 辅助方法 只有emitter未被dispose时才执行body，并在res不为空时发送res
     */
    private fun runIfNotDisposed(emitter: ObservableEmitter<FunctionBlockRes>?, res: FunctionBlockRes?, body: () -> Unit) {
        // With a null emitter, isDisposed evaluates to null, which is not true, so body still runs
        // and only onNext is skipped.
        if (emitter?.isDisposed != true) {
            body()
            // The listener is notified before the result is emitted; a null res notifies the
            // listener without emitting anything.
            res?.let {
                emitter?.onNext(it)
            }
        }
    }








    /************************************************ 主动调用来通知listener相关方法定义 ******************************************/



    /**
     * 块内容拉取完成 通知listener并发送结果
     */
    fun completeBlockContent(
        emitter: ObservableEmitter<FunctionBlockRes>?,
        blockRes: FunctionBlockRes?,
        total: Int,
        list: List<Serializable>?,
        @StringRes moreHintResId: Int = 0,
        maxCount: Int = 0,
        isBindToMainList: Boolean = true
    ) {

        runIfNotDisposed(emitter, blockRes) {
            // The defaults of 0, 0 and true are passed through unchanged.
            listener?.requestComplete(blockRes, total, list, moreHintResId, maxCount, isBindToMainList)
        }
    }


    /**
     * 直接这个功能块拉取完成 经过了第一次拉取或翻页拉取
     */
    fun completeRequestMainList(
        emitter: ObservableEmitter<FunctionBlockRes>?,
        blockRes: FunctionBlockRes?,
        total: Int?,
        dataList: List<Serializable>?,
        isRefresh: Boolean
    ) {
        runIfNotDisposed(emitter, blockRes) {
            // A null total is forwarded as is.
            listener?.onDataReady(blockRes, total, dataList, isRefresh)
        }
    }


  open fun shouldShowMaterial(materialCode: BaseMaterialCode): Boolean {
        // By default only materials flagged isMustShow are shown; subclasses may override this.
        return materialCode.isMustShow
    }




    fun readFunctionDataFromFile(cacheFileName: String): Flow<MutableList<Serializable>?> {
        return flow {
            val fileData = ObjectFileCache.readObjectFromFile(cacheFileName)
            emit(
                if (fileData is MutableList<*>) {
                    fileData as MutableList<Serializable>
                } else {
                    null
                }
            )
        }.flowOn(Dispatchers.IO)
            .catch { it.printStackTrace() }
    }


    fun saveFunction(cacheFileName: String, dataList: MutableList<Serializable>?) {
        // Each call returns immediately and keeps no handle to the job, so callers cannot wait for
        // the write to finish or cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            ObjectFileCache.writeObjectToFile(cacheFileName, dataList)
        }
    }



}
