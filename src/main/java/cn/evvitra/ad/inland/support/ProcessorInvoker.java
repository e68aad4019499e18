/*
 * Function1 adapter that casts its argument to TaskProcessor.Entry and returns
 * TaskProcessor.process applied to the held processor and that entry.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class ProcessorInvoker implements Function1 {
    public final TaskProcessor processor;

    public ProcessorInvoker(TaskProcessor processor) {
        this.processor = processor;
    }

    @Override
    public Object invoke(Object obj) {
        return TaskProcessor.process(this.processor, (TaskProcessor.Entry) obj);
    }
}
