/*
 * Holds a value, a list of parameter infos and an optional name. When a name is given, the
 * constructor also builds an unnamed parent node from the converted value and each converted
 * parameter, so the chain is at most two levels deep.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/** 参数节点封装。 */
public final class ParamNode {
  public final ParamInfo value;
  public final List parameters;
  public final String name;
  public final ParamNode parent;

  public ParamNode(ParamInfo value, List parametersInfo, String name) {
    Intrinsics.checkNotNullParameter(parametersInfo, "parametersInfo");
    this.value = value;
    this.parameters = parametersInfo;
    this.name = name;
    ParamNode parentNode = null;
    if (name != null) {
      // Null entries stay null in the converted list, keeping positions aligned with the original
      // parameters.
      List convertedParameters = new ArrayList(CollectionUtils2.collectionSizeOrDefault(parametersInfo, 10));
      for (ParamInfo info : (Iterable<ParamInfo>) parametersInfo) {
        convertedParameters.add(info != null ? info.converted() : null);
      }
      parentNode = new ParamNode(
          value != null ? value.converted() : null,
          convertedParameters,
          null);
    }
    this.parent = parentNode;
  }

  public final String getName() {
    return this.name;
  }

  public final List getParameters() {
    return this.parameters;
  }

  public final ParamInfo getValue() {
    return this.value;
  }

  public final ParamNode getParent() {
    return this.parent;
  }
}
