package io.garvotix.exchange.core.push;

import cn.jiguang.privates.common.component.JCommonService;

/** 极光推送 */
public class AsdPushService extends JCommonService {}
