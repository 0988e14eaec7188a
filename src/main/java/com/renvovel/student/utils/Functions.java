package com.renvovel.student.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Callbacks that an activity hands to its question pages: each function is kept under the simple
 * class name of the parameter it takes, and invokeFunc calls the one for its parameter's class.
 */
public class Functions {

    public static abstract class Function {
        public final String mFunctionName;

        public Function(String functionName) {
            this.mFunctionName = functionName;
        }
    }

    public static abstract class FunctionWithParamNoResult<Param> extends Function {
        public FunctionWithParamNoResult(String functionName) {
            super(functionName);
        }

        public abstract void function(Param param);
    }

    private final Map<String, FunctionWithParamNoResult<?>> functions = new HashMap<>();

    public Functions addFunction(String key, FunctionWithParamNoResult<?> function) {
        functions.put(key, function);
        return this;
    }

    /** Calls the function of this name that takes the parameter's class. */
    @SuppressWarnings("unchecked")
    public <Param> void invokeFunc(String functionName, Param param) throws FunctionException {
        FunctionWithParamNoResult<Param> function = (FunctionWithParamNoResult<Param>) functions.get(param.getClass().getSimpleName());
        if (function == null || !function.mFunctionName.equals(functionName)) {
            throw new FunctionException("no function " + functionName + " for " + param.getClass().getSimpleName());
        }
        function.function(param);
    }
}
