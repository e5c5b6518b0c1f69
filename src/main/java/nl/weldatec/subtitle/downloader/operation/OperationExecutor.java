/*
 * Runs an Operation through its lifecycle. onStart is called on the caller's thread, then execute
 * is handed to ScopedTaskRunner.launch with the IO dispatcher. Its result or exception is routed
 * to onFinished or handleError, and an optional ErrorHandler sees failures before the operation
 * does.
 */
package nl.weldatec.subtitle.downloader.operation;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Named;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import nl.weldatec.subtitle.downloader.util.ScopedTaskRunner;

public class OperationExecutor {
    private final CoroutineScope mainScope;
    private final CoroutineDispatcher ioDispatcher;

    @Inject
    public OperationExecutor(@Named("mainScope") CoroutineScope mainScope,
                             @Named("ioDispatcher") CoroutineDispatcher ioDispatcher) {
        this.mainScope = mainScope;
        this.ioDispatcher = ioDispatcher;
    }

    /**
     * For the AndroidAnnotations subclass: main-thread callbacks and the IO dispatcher.
     */
    protected OperationExecutor() {
        // Creates its own MainScope and the standard IO dispatcher instead of receiving injected
        // ones.
        this(CoroutineScopeKt.MainScope(), Dispatchers.getIO());
    }

    public <RETURNVALUE, DTO extends OperationDto> void executeOperation(Operation<RETURNVALUE, DTO> operation, DTO dto) {
        // Passes a null ErrorHandler, so only the operation's own error handling runs.
        executeOperation(operation, dto, null);
    }

    public <RETURNVALUE, DTO extends OperationDto> void executeOperation(Operation<RETURNVALUE, DTO> operation, DTO dto, ErrorHandler errorHandler) {
        // onStart runs before launching, so the progress dialog and listener start before any work
        // begins.
        onStart(operation, dto);
        ScopedTaskRunner.launch(mainScope,
                ioDispatcher,
                new Callable<RETURNVALUE>() {
                    @Override
                    public RETURNVALUE call() throws Exception {
                        return operation.execute(dto);
                    }
                },
                new Consumer<RETURNVALUE>() {
                    @Override
                    public void accept(RETURNVALUE value) {
                        OperationExecutor.this.onFinished(operation, value, dto);
                    }
                },
                new Consumer<Exception>() {
                    @Override
                    public void accept(Exception e) {
                        OperationExecutor.this.handleError(operation, errorHandler, e);
                    }
                });
    }

    void handleError(Operation operation, ErrorHandler errorHandler, Exception e) {
        // The ErrorHandler suppresses nothing: operation.handleError always runs after it, and
        // there the operation's own listener may still cut the display and logging short.
        if (errorHandler != null) {
            errorHandler.onError(e);
        }
        operation.handleError(e);
    }

    <RETURNVALUE, DTO extends OperationDto> void onFinished(Operation<RETURNVALUE, DTO> operation, RETURNVALUE returnValue, DTO dto) {
        operation.onFinished(dto, returnValue);
    }

    <DTO extends OperationDto> void onStart(Operation operation, DTO dto) {
        operation.onStart(dto);
    }
}
