/*
 * Package-private base that ties request bodies to BaseModel; it adds no members.
 */
package net.talretra.framework.rx.request;

import net.talretra.framework.rx.model.BaseModel;

abstract class BaseRequestModel extends BaseModel {

}
