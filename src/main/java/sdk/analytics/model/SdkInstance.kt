package sdk.analytics.model

import sdk.config.SdkConfig
import sdk.init.InitConfig
import sdk.logger.DefaultLogHandler
import sdk.logger.Logger
import sdk.storage.InstanceDataStore

/**
 * This acts as the in memory state of an sdk instance.
 * @property instanceMeta: This hold the basic identifiers of an sdk instance
 *
 * @property initConfig: The config the sdk instance was created with
 * @property dataStore: It holds the reference of the data store of this particular sdk instance
 * @property logger: It holds the reference of the logger to this particular sdk instance
 * @property config: It holds the reference of [SdkConfig] to this particular sdk instance,
 * it can be replaced
 */
class SdkInstance internal constructor(
    val instanceMeta: InstanceMeta,
    val initConfig: InitConfig,
    var config: SdkConfig
) {

    /**
     * One logger per instance, tagged with its instance id and log config.
     */
    internal val logger = Logger.getLogger(
        sdkAlias = "MoEngage",
        instanceId = instanceMeta.instanceId,
        ehs = setOf(DefaultLogHandler(initConfig.logConfig))
    )

    /**
     * Built after the logger because the data store takes it.
     */
    internal val dataStore = InstanceDataStore(logger)
}
