package com.jalnorex.common.utils.mqtt

import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * A message queued for publishing on topic.
 */
class PublishBean(val topic: String?, val mqttMessage: MqttMessage?)
