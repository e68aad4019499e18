/*
 * Fluent builder interface in which each setter takes an int or boolean and returns an
 * OptionBuilder, so calls chain. setFlagAndValue takes both in one call.
 */
package cn.evvitra.ad.inland.support;

public interface OptionBuilder extends BaseBuilder {
    OptionBuilder setValueD(int value);

    OptionBuilder setValueN(int value);

    OptionBuilder setValueM(int value);

    OptionBuilder setValueO(int value);

    OptionBuilder setValueC(int value);

    OptionBuilder setFlagAndValue(boolean flag, int value);

    OptionBuilder setFlagP(boolean flag);

    OptionBuilder setFlagB(boolean flag);

    OptionBuilder setFlagI(boolean flag);
}
